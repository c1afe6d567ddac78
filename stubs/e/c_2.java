// Stand-in for an obfuscated name of AppCompatActivity: the activity type both sheet activities share.
package e;

import androidx.appcompat.app.AppCompatActivity;

public class c_2 extends AppCompatActivity {
}
