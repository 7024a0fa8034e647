/*
 * Checks how the client's network layer behaves against the stub backend that AppTest provides. A
 * stopped backend must end in the network-error callback, and the request security switch must
 * refuse a call before it reaches the server. The port scan must spot a listener on a watched
 * port. checkUser turns the asynchronous callback into a two-slot array and waits until the first
 * slot is filled.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.StandardProtocolFamily;
import java.nio.channels.ServerSocketChannel;

import app.http.SecurityInterceptor;
import app.security.AntiHookUtil;
import app.loan.model.AuthStatus;
import app.remote.UserCheckService;
import backend.StubBackend;
import com.syleno.client.model.impl.CheckUserModel;
import com.syleno.lib_common.http.observer.BaseObserver;
import com.syleno.lib_common.model.impl.VerifyCodeModel;
import contract.VerifyCodeContract;
import testsupport.AppTest;

public class NetworkTest extends AppTest {

    /**
     * Returns {"ok", null} on success or {code, msg} on error. Slot 0 is also the done flag, so an
     * error with a null code would leave the wait unsatisfied.
     */
    private String[] checkUser(String phone) {
        String[] result = new String[2];
        new CheckUserModel().checkUser(app, phone, new UserCheckService.UserCheckCallback() {
            @Override
            public void onCheckUserSuccess(AuthStatus authStatus) {
                result[0] = "ok";
            }

            @Override
            public void onCheckUserError(String code, String msg) {
                result[0] = code;
                result[1] = msg;
            }
        });
        waitUntil(() -> result[0] != null);
        return result;
    }

    @Test
    public void stoppedBackendReachesOnFail() throws Exception {
        // Stopping the backend makes the request fail at the connection, and the test expects that
        // to map to BaseObserver.CODE_NETWORK with a non-null message.
        backend.stop();
        try {
            String[] result = checkUser("923000001");
            assertEquals(BaseObserver.CODE_NETWORK, result[0]);
            assertNotNull(result[1]);
        } finally {
            // This runs in finally so the shared stub is back even when an assertion fails; the
            // next line proves the same call then succeeds.
            StubBackend.shared();
        }
        assertEquals("ok", checkUser("923000001")[0]);
    }

    /** On this host AntiHookUtil sees `su`: with the switch on, nothing reaches the backend. */
    @Test
    public void securityCheckRefusesRequestsOnThisHost() {
        // The switch is a static field shared by every test, so it is reset in finally; left on,
        // later requests would be refused too.
        SecurityInterceptor.enabled = true;
        try {
            String[] result = new String[1];
            new VerifyCodeModel().sendVerifyCode(app, "923000001", "USER", new VerifyCodeContract.SendCodeCallback() {
                @Override
                public void onSendVerifyCodeSuccess() {
                    result[0] = "sent";
                }

                @Override
                public void onSendVerifyCodeError(String code, String msg) {
                    result[0] = msg;
                }
            });
            waitUntil(() -> result[0] != null);
            assertEquals("Security check failed", result[0]);
            // No SMS code recorded for the number shows the request never got to the backend.
            assertNull(backend.lastSmsCode("923000001"));
        } finally {
            SecurityInterceptor.enabled = false;
        }
    }

    /** An IPv4 listener on a Frida port shows in the kernel's TCP table. */
    @Test
    public void fridaPortInTheTcpTableIsFound() throws Exception {
        try (ServerSocketChannel listener = ServerSocketChannel.open(StandardProtocolFamily.INET)) {
            // The port comes from the first entry of FRIDA_PORTS, parsed from its string form; the
            // bind fails if something else already holds it.
            listener.bind(new InetSocketAddress("127.0.0.1", Integer.parseInt(AntiHookUtil.FRIDA_PORTS[0])));
            assertTrue(AntiHookUtil.checkFridaTcpPorts());
        }
    }
}
