package co.eldador.app.newLayout.moreView.legal;

import android.content.Context;

import co.eldador.app.FokoTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose : LegalModel Controller is responsible for holding and providing the data set to Recycler view
 */
public class LegalModelController {
    Context mContext;
    public LegalDataSet mItemDataSet;
    public List<FokoTypes.LegalDocTypes> mDataSetItems;

    /**
     * Instantiates a new Legal model controller.
     *
     * @param context the context
     */
    public LegalModelController(Context context) {
        mContext = context;
        // The data set is created before createDataSet, which fills the list and then generates
        // rows from it. generateItems reads mDataSetItems, so the list must be assigned first.
        mItemDataSet = new LegalDataSet(this);
        createDataSet();
    }

    private void createDataSet() {
        mDataSetItems = new ArrayList<>();
        // The order added here is the order shown: terms first, then privacy.
        mDataSetItems.add(FokoTypes.LegalDocTypes.TERMS_AND_CONDITIONS);
        mDataSetItems.add(FokoTypes.LegalDocTypes.PRIVACY_POLICY);
        mItemDataSet.generateItems();
    }
}
