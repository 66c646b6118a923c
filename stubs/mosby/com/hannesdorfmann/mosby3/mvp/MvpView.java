// Stand-in for Mosby 3 MVP (com.hannesdorfmann.mosby3), not the real library: Mosby 3 is served
// only on the old support library. Marker type of the views a presenter drives.
package com.hannesdorfmann.mosby3.mvp;

public interface MvpView {
}
