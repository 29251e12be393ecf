/*
 * Looks up child views by id and keeps them in a SparseArray stored as the root's tag.
 */
package com.caldazo.yymw.base;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    // Caches looked-up child views in the root view's tag
    public static <T> T findView(View root,int viewId){
        // The root's tag must be null or this cache; any other tag object makes this cast throw.
        SparseArray<View> views = (SparseArray<View>) root.getTag();
        if(views == null){
            views = new SparseArray<>();
            root.setTag(views);
        }
        View view = views.get(viewId);
        if(view == null){
            view = root.findViewById(viewId);
            views.put(viewId,view);
        }

        return (T) view;
    }
}
