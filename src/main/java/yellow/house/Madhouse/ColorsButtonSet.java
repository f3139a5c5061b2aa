package yellow.house.Madhouse;

import android.widget.Button;

public class ColorsButtonSet {
    /**
     * When z is true, paints the button white with black text, otherwise black with white text.
     */
    public void setBackgrC(boolean z, Button button) {
        if (z) {
            button.setBackgroundColor(-1);
            button.setTextColor(-16777216);
            return;
        }
        button.setBackgroundColor(-16777216);
        button.setTextColor(-1);
    }

    /**
     * The inverse of setBackgrC, used to mark the option that was not chosen.
     */
    public void setBackgrCSelectNo(boolean z, Button button) {
        if (z) {
            button.setBackgroundColor(-16777216);
            button.setTextColor(-1);
            return;
        }
        button.setBackgroundColor(-1);
        button.setTextColor(-16777216);
    }
}
