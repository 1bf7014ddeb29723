/*
 * Response handler that overrides nothing, so it keeps only the inherited loading and error
 * behavior.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

class HomeEmptyHandler extends LoadingResponseHandler {
    final HomeActivity homeActivity;

    HomeEmptyHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
