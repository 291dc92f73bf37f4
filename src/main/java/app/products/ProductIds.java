package app.products;

import java.util.ArrayList;

/** The in-app products the app sells ("remove ads"). */
public final class ProductIds {
    public final ArrayList<String> ids;

    public ProductIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}
