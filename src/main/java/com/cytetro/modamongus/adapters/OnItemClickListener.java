package com.cytetro.modamongus.adapters;

/**
 * Told the position of the row that was tapped.
 */
public interface OnItemClickListener {
    void OnItemCLick(int position);
}
