// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, not served here): makes a
// banner page's view once, then fills it with that page's data.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
