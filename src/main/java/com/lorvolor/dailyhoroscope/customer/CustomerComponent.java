/*
 * Per-activity component interface that exposes the customer presenter.
 */
package com.lorvolor.dailyhoroscope.customer;

import com.lorvolor.dailyhoroscope.PerActivity;

@PerActivity
interface CustomerComponent {
    CustomerPresenter customerPresenter();

}
