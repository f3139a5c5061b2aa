/*
 * Compound view that inflates view_lang_selector into itself and shows the current language as a
 * capitalized name plus a flag. setup fills that display and installs a click handler that opens a
 * dialog listing the given locales, with each row built from the same LocaleWithFlag list. Picking
 * a row reports its Locale to the callback and closes the dialog. setLocale only updates the
 * display and never calls the callback, so the caller decides when to apply a chosen language.
 */
package yellow.house.Madhouse.langs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import yellow.house.Madhouse.R;

public class LangSelectorView extends LinearLayout {

    private TextView text;
    private ImageView flag;

    public LangSelectorView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public LangSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public LangSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    public LangSelectorView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Every constructor routes here. Styled attribute index 1 is the text colour, black if absent,
     * and index 0 is the icon drawable. The flag gets the English image only when attributes are
     * present, so a view built from code shows no flag until setup or setLocale.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_lang_selector, this, true);
        this.text = findViewById(R.id.view_lang_selector_text);
        ImageView icon = findViewById(R.id.view_lang_icon);
        this.flag = findViewById(R.id.view_lang_selector_flag);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LangSelectorView, 0, 0);
            this.text.setTextColor(a.getColor(1, getResources().getColor(android.R.color.black)));
            this.flag.setImageResource(R.drawable.ic_flag_en);
            icon.setImageDrawable(a.getDrawable(0));
            a.recycle();
        }
    }

    public void setup(LocaleWithFlag curLocale, List<LocaleWithFlag> locales, ILanguageSelectListener callback) {
        // A null current locale falls back to English with the English flag.
        setLocale(curLocale != null ? curLocale : new LocaleWithFlag(Locale.ENGLISH, R.drawable.ic_flag_en));

        setOnClickListener(v -> {
            ArrayAdapter<LocaleWithFlag> arrayAdapter = new ArrayAdapter<LocaleWithFlag>(getContext(), R.layout.view_lang_list_item, locales) {
                @Override
                public View getView(final int position, View convertView, final ViewGroup parent) {
                    // Rows are reused when the list passes one back, and each is filled from
                    // locales by position rather than from the adapter.
                    if (convertView == null) {
                        convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_lang_list_item, null);
                    }

                    LocaleWithFlag locale = locales.get(position);
                    ImageView flag = convertView.findViewById(R.id.view_lang_flag);
                    flag.setImageResource(locale.getFlagRes());


                    TextView text = convertView.findViewById(R.id.view_lang_text);
                    text.setText(Utils.capitalizeString(locale.getLocale().getDisplayLanguage()));

                    return convertView;
                }
            };

            // The dialog is not cancelable, so only a row pick or the Close button ends it.
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setAdapter(arrayAdapter, (dialog, which) -> {
                        // With a null callback, a pick just closes the dialog without reporting
                        // anything.
                        if (callback != null) {
                            callback.onLanguageSelected(locales.get(which).getLocale());
                        }
                        dialog.dismiss();
                    }).setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss())
                    .show();
        });
    }

    public void setLocale(LocaleWithFlag locale) {
        // getDisplayLanguage names the language in the device's default locale, so German shown on
        // a French device reads "allemand", which capitalizeString turns into "Allemand".
        this.text.setText(Utils.capitalizeString(locale.getLocale().getDisplayLanguage()));
        this.flag.setImageResource(locale.getFlagRes());
    }

    public interface ILanguageSelectListener {
        void onLanguageSelected(Locale locale);
    }
}
