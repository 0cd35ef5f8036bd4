package app.token;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkConfig;
import app.core.StringCodec;

@RunWith(RobolectricTestRunner.class)
public class TokenLoaderTest {
    @Before
    public void setUp() throws Exception {
        SdkConfig config = SdkConfig.getInstance();
        config.initialize(RuntimeEnvironment.getApplication());
        config.setAppSecret("secret");
        config.setDeviceId(StringCodec.encode("device-1"));
    }

    @Test
    public void commonParamsCarryTheDecodedDeviceIdAndASortedSign() {
        Map params = new CommonParamsBuilder().buildCommonParams();
        assertEquals("app.core", params.get("packageName"));
        assertEquals("1.1.2.0", params.get("sdkVersion"));
        assertEquals("device-1", params.get("KBU"));
        assertEquals(StringCodec.hash("KBU=device-1&packageName=app.core&sdkVersion=1.1.2.0secret"), params.get("sign"));
    }
}
