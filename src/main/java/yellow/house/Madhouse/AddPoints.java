package yellow.house.Madhouse;

import android.content.SharedPreferences;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

public class AddPoints extends LocalizationActivity {
    public void addPointsAll(int i, int i2) {
        SharedPreferences.Editor edit = getSharedPreferences("Save", 0).edit();
        // Stores i * 40 + i2, e.g. i=1, i2=80 gives 120; this overwrites the previous total.
        edit.putInt("points_all", (i * 40) + i2);
        edit.apply();
    }
}
