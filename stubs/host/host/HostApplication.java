// The app as the host starts it here: the device's own programs that the app finds at start-up
// (the stand-in advertising-id service) are on the device before the app's onCreate runs, as on a
// phone, then the app's Application class starts. Used with @Config(application = ...).
package host;

import java.util.UUID;

import com.syleno.client.SylenoApplication;
import device.AdvertisingIdService;

public class HostApplication extends SylenoApplication {

    public static final String ADVERTISING_ID = UUID.randomUUID().toString();

    @Override
    public void onCreate() {
        new AdvertisingIdService(ADVERTISING_ID, false).install(this);
        super.onCreate();
    }
}
