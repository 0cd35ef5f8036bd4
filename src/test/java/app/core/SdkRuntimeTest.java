/*
 * Checks that SdkRuntime supplies production endpoints, the shared client and the version header.
 * Also checks that StringCodec round-trips Base64, passes null through, and hashes.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkRuntimeTest {
    @Test
    public void runtimeUsesProductionEndpointsAndTheSharedClient() {
        SdkRuntime runtime = SdkRuntime.getInstance();
        assertTrue(runtime.getEndpoints() instanceof ProductionEndpoints);
        assertSame(HttpClient.getInstance(), runtime.getTransport());
        Map<String, String> params = new HashMap<>();
        runtime.prepareParams(params);
        // TokenApi.post sends this header map, so every request carries this version entry.
        assertEquals("1.3.2.1", params.get("operateSdkVersion"));
    }

    @Test
    public void stringCodecRoundTripsBase64AndHashesWithMd5() {
        // device-42 is 9 bytes, a multiple of 3, so it encodes to 12 characters with no padding.
        assertEquals("ZGV2aWNlLTQy", StringCodec.encode("device-42"));
        assertEquals("device-42", StringCodec.decode("ZGV2aWNlLTQy"));
        // Null passes through as null in both directions.
        assertNull(StringCodec.encode(null));
        assertNull(StringCodec.decode(null));
        // Lower-case hex, the same form Hasher produces.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringCodec.hash("abc"));
    }
}
