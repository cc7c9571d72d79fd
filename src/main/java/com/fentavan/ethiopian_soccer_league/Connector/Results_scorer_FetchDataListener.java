/*
 * Receives a fetch's Results_scorer_Application rows, or a failure message instead.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import java.util.List;

public interface Results_scorer_FetchDataListener {

    void onFetchComplete(List<Results_scorer_Application> data);

    void onFetchFailure(String msg);
}
