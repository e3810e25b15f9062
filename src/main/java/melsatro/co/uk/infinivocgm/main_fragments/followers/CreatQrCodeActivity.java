/*
 * Builds a back button, an image and a text line in code, puts the stored e-mail in the text and
 * draws the stored user id as a 600 by 600 pixel QR bitmap into the image. The code is drawn once,
 * in onCreate, and is not refreshed later.
 */
package melsatro.co.uk.infinivocgm.main_fragments.followers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.export.excel.UserPrefs;
import app.followers.CreateQrBackClickListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

// Shows the patient's account as a QR code, for a follower to scan and ask to follow.
public class CreatQrCodeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView back = new ImageView(this);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new CreateQrBackClickListener(this));
        root.addView(back);
        ImageView qrImage = new ImageView(this);
        root.addView(qrImage);
        TextView emailText = new TextView(this);
        root.addView(emailText);
        setContentView(root);
        UserPrefs prefs = UserPrefs.getInstance(this);
        emailText.setText(prefs.getUserEmail());
        // A missing user id becomes an empty string, so the encoder never receives null.
        String content = prefs.getUserId() == null ? "" : prefs.getUserId();
        try {
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 600, 600);
            qrImage.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
