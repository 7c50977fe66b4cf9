/*
 * OK-button listener for SetFingerprintSheet. It posts a result under "request_key" to the sheet's
 * parent fragment manager, with "bundle_result" set to "bundle_positive".
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;

public final class PositiveResultListener implements View.OnClickListener {
    public final SetFingerprintSheet fragment;

    public PositiveResultListener(SetFingerprintSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SetFingerprintSheet sheet = this.fragment;
        Bundle result = new Bundle();
        result.putString("bundle_result", "bundle_positive");
        // The sheet also posts an empty bundle under this key on dismiss, so only this result
        // carries "bundle_result".
        sheet.getParentFragmentManager().setFragmentResult("request_key", result);
    }
}
