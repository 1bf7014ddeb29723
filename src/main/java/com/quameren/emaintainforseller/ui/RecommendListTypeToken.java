/*
 * Captures the generic type List<RecommendService> so Gson can build a typed list; the handler
 * field is only stored.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.RecommendService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<RecommendService>> {

    final RecommendListHandler handler;

    RecommendListTypeToken(RecommendListHandler handler) {
        this.handler = handler;
    }
}
