package yellow.house.Madhouse;

import android.content.SharedPreferences;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public class AddPoints extends LocalizationActivity {
    public void addPointsAll(int points, int points_all) {
        SharedPreferences.Editor edit = getSharedPreferences("Save", MODE_PRIVATE).edit();
        // Stores points * 40 + points_all, e.g. 1 and 80 give 120; this overwrites the previous
        // total.
        edit.putInt("points_all", (points * 40) + points_all);
        edit.apply();
    }
}
