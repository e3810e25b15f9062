// Stand-in for androidx.appcompat.app.AppCompatActivity (R8 name d.b.c.i_2), the base class of the app's activities.
package d.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class i_2 extends AppCompatActivity {
}
