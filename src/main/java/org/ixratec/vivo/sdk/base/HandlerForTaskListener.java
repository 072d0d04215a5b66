/*
 * AppAdManager calls showForBanner once per schedule and showForAll every period.
 */
package org.ixratec.vivo.sdk.base;

/** What the timed ad tasks show. */
public interface HandlerForTaskListener {
    void showForBanner();

    void showForAll();
}
