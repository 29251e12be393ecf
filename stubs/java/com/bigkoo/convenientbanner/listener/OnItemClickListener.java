// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, not served here): told which
// page (index into the list given to setPages) was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
