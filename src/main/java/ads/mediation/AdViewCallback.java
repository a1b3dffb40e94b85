/*
 * Callback contract: report a failure or success message, or hand over ad data with the view to
 * bind it to.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

public interface AdViewCallback {
    void onFailed(String msg);

    void onSuccess(String msg);

    void bindView(Bundle adData, View bannerView);
}
