/*
 * Receives a fetch's Table_Application rows with a string array, or a failure message.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import java.util.List;

public interface Table_FetchDataListener {

    void onFetchComplete(List<Table_Application> data, String p1Array[]);

    void onFetchFailure(String msg);
}
