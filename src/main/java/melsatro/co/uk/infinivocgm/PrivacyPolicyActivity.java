/*
 * Shows the privacy policy and the terms and conditions, each built from five string resources
 * joined in order, parts 1 to 5, and rendered as HTML into its own TextView. getResources passes
 * the Resources through GlucoseUnits.updateResources before returning them, as the other
 * activities do, so the getString calls here go through it.
 */
package melsatro.co.uk.infinivocgm;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import d.b.c.i_2;

public class PrivacyPolicyActivity extends i_2 {

    public TextView privacyContainer;
    public TextView userTreatyContainer;

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        GlucoseUnits.updateResources(resources);
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        privacyContainer = findViewById(R.id.privacy_container);
        userTreatyContainer = findViewById(R.id.user_treaty_container);

        // The parts are joined before Html.fromHtml runs, so markup opened in one part can close
        // in a later one; parsing each part alone would break such spans.
        String privacyPolicyText = getString(R.string.privacy_policy_part_1);
        privacyPolicyText += getString(R.string.privacy_policy_part_2);
        privacyPolicyText += getString(R.string.privacy_policy_part_3);
        privacyPolicyText += getString(R.string.privacy_policy_part_4);
        privacyPolicyText += getString(R.string.privacy_policy_part_5);
        privacyContainer.setText(Html.fromHtml(privacyPolicyText));

        String termsAndConditionsText = getString(R.string.terms_and_conditions_part_1);
        termsAndConditionsText += getString(R.string.terms_and_conditions_part_2);
        termsAndConditionsText += getString(R.string.terms_and_conditions_part_3);
        termsAndConditionsText += getString(R.string.terms_and_conditions_part_4);
        termsAndConditionsText += getString(R.string.terms_and_conditions_part_5);
        userTreatyContainer.setText(Html.fromHtml(termsAndConditionsText));
    }
}
