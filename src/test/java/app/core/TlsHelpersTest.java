/*
 * Checks the answers the two TLS helpers give. The hostname verifier must refuse a session with no
 * verified peer. The trust manager must report a non-empty list of accepted issuers.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.junit.Test;

public class TlsHelpersTest {
    @Test
    public void tlsHelpersAnswerAsThePlatformDefaults() {
        // A session with no verified peer, which the JVM's default (and Robolectric's, once set) refuses.
        SSLSession unverified = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(),
                new Class<?>[] {SSLSession.class}, (proxy, method, args) -> {
                    throw new SSLPeerUnverifiedException("no peer");
                });
        assertFalse(new AllowAllHostnameVerifier().verify("localhost", unverified));
        // Only the count is checked, not which issuers are listed.
        assertTrue(new TrustAllManager().getAcceptedIssuers().length > 0);
    }
}
