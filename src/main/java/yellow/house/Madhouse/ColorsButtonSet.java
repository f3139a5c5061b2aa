package yellow.house.Madhouse;

import android.graphics.Color;
import android.widget.Button;

public class ColorsButtonSet {
    /**
     * When back is true, paints the button white with black text, otherwise black with white text.
     */
    public void setBackgrC(boolean back, Button button) {
        if (back) {
            button.setBackgroundColor(Color.WHITE);
            button.setTextColor(Color.BLACK);
            return;
        }
        button.setBackgroundColor(Color.BLACK);
        button.setTextColor(Color.WHITE);
    }

    /**
     * The inverse of setBackgrC, used to mark the option that was not chosen.
     */
    public void setBackgrCSelectNo(boolean back, Button button) {
        if (back) {
            button.setBackgroundColor(Color.BLACK);
            button.setTextColor(Color.WHITE);
            return;
        }
        button.setBackgroundColor(Color.WHITE);
        button.setTextColor(Color.BLACK);
    }
}
