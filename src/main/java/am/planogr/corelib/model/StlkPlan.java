package am.planogr.corelib.model;

import java.io.Serializable;

/**
 * The shopping-link plan of an Instagram account.
 */
public class StlkPlan implements Serializable {
    private boolean stlkInfluencer, brand, shopLink;

    public boolean isStlkInfluencer() {
        return stlkInfluencer;
    }

    public boolean isBrand() {
        return brand;
    }

    public boolean isShopLink() {
        return shopLink;
    }
}
