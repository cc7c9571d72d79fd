/*
 * Receives a fetch's Top_scorer_Application rows with a string array, or a failure message.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import java.util.List;

public interface Top_scorer_FetchDataListener {

    void onFetchComplete(List<Top_scorer_Application> data, String p1Array[]);

    void onFetchFailure(String msg);
}
