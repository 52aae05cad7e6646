// Stand-in for the geocaching.com sign-in, which is not rebuilt here: it asks the user and returns
// RESULT_OK when they sign in, RESULT_CANCELED when they cancel.
package signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign in to geocaching.com");
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("Sign in", RESULT_OK));
        buttons.addView(button("Cancel", RESULT_CANCELED));
        setContentView(buttons);
    }

    private Button button(String text, int resultCode) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(view -> {
            setResult(resultCode);
            finish();
        });
        return button;
    }
}
