/*
 * Receives the fixture rows of a finished fetch, or a failure message instead.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

import com.fentavan.ethiopian_soccer_league.Conect.Fix_Application;

import java.util.List;

public interface Fix_FetchDataListener {
    public void onFetchComplete(List<Fix_Application> data);
    public void onFetchFailure(String msg);
}
