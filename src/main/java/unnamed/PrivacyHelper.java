/*
 * Wires up the privacy screen of an activity. Back closes the screen. The data row opens a consent
 * or warning dialog whose confirm button flips the consent and refreshes the switch. Other rows
 * show fixed tip dialogs. setup must run first, because every helper uses the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.valneria.desktop.R;
import com.valneria.desktop.ui.GdprDialog;

/**
 * Sets up the privacy screen: back closes it; the data switch asks for consent to personalised
 * ads (or warns before it is withdrawn) and hands the answer to AdHelper.setConsent; the
 * permission switch, the policy and the partners' entries explain themselves in a tip.
 */
public class PrivacyHelper {

    /**
     * Set by setup. The helpers and the click listeners read it later.
     */
    private Activity activity;

    public void setup(final Activity activity) {
        this.activity = activity;
        activity.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The switch shows the current consent before any click, so it matches state set
        // elsewhere.
        showConsent();
        activity.findViewById(R.id.data_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askConsent();
            }
        });
        tip(R.id.permission_img, R.string.gdpr_pemissino_tip);
        tip(R.id.policy_tv, R.string.gdpr_privacy_statement);
        tip(R.id.how_own_use_data, R.string.gdpr_own_policy);
        tip(R.id.how_mopub_use_data, R.string.gdpr_mopub_policy);
        tip(R.id.how_google_use_data, R.string.gdpr_other_policy);
        tip(R.id.how_facebook_use_data, R.string.gdpr_other_policy);
        tip(R.id.how_af_use_data, R.string.gdpr_other_policy);
    }

    private void showConsent() {
        activity.findViewById(R.id.data_img).setSelected(com.facebook.internal.AdManager.getInstance().hasConsent());
    }

    private void askConsent() {
        // Consent is read when the dialog opens. The change listener flips this captured value,
        // not whatever holds when it is clicked.
        final boolean consented = com.facebook.internal.AdManager.getInstance().hasConsent();
        GdprDialog dialog = new GdprDialog(activity, consented ? R.layout.layout_dialog_gdpr_waring : R.layout.layout_dialog_gdpr);
        View.OnClickListener change = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.setConsent(!consented);
                showConsent();
            }
        };
        // Already consented: the warning layout's "no" button withdraws consent, and "yes" only
        // closes. Not consented: "yes" grants consent.
        if (consented) {
            dialog.setDescription(R.string.gdpr_sure);
            dialog.setNoButton(R.string.gdpr_not_allow_anyway, change);
            dialog.setYesButton(R.string.gdpr_cancel, null);
        } else {
            dialog.setDescription(R.string.gdpr_data_tip);
            dialog.setYesButton(R.string.gdpr_allow, change);
            dialog.setNoButton(R.string.gdpr_not_allow, null);
        }
        dialog.show();
    }

    /**
     * Each tip opens a new dialog with the given text; the tip views keep no state.
     */
    private void tip(int viewId, final int textId) {
        activity.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GdprDialog dialog = new GdprDialog(activity, R.layout.layout_dialog_gdpr_tip);
                dialog.setDescription(textId);
                dialog.show();
            }
        });
    }
}
