/*
 * Builds the shared request parameters (package name, a fixed SDK version and the decoded device
 * ID) and then has ParamsSigner sign them.
 */
package app.token;

import java.util.HashMap;

import app.core.SdkConfig;
import app.core.StringCodec;
import com.gamesdk.lib.core.util.DeviceInfo;
import com.gamesdk.lib.core.util.ParamsSigner;

public final class CommonParamsBuilder {
    public final HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> params = new HashMap<>();
        // SdkConfig.initialize must run first; otherwise getContext returns null and this throws a
        // NullPointerException.
        params.put("packageName", SdkConfig.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.1.2.0");
        params.put("KBU", StringCodec.decode(DeviceInfo.getDeviceId()));
        // Signing comes after every entry is added, so any change to the map afterwards is not
        // covered by the signature.
        ParamsSigner.sign(params);
        return params;
    }
}
