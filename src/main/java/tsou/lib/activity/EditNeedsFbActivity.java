/*
 * Keeps the base form's title and content fields and adds a category radio group above them.
 * getPath sends the checked button's tag as the category, together with ExtraTypeID and ExtraChid.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import tsou.lib.R;
import tsou.lib.util.ServersPort;

/**
 * A form that posts a supply or demand item (category, title, content) for ExtraTypeID and
 * ExtraChid.
 */
public class EditNeedsFbActivity extends EditBBSReport {

    private RadioGroup mCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategory = (RadioGroup) View.inflate(this, R.layout.list_needs_part, null);
        ((RadioButton) mCategory.getChildAt(0)).setChecked(true);
        mForm.addView(mCategory, 0);
    }

    @Override
    protected String getPath(String[] values) {
        // Each radio button in list_needs_part needs a tag; the tag's text is the category value
        // that is sent.
        String category = findViewById(mCategory.getCheckedRadioButtonId()).getTag().toString();
        return ServersPort.getInstance().Needs_Add(getIntent().getStringExtra("ExtraTypeID"),
                getIntent().getStringExtra("ExtraChid"), category, values[0], values[1]);
    }
}
