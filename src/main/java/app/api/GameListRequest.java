/*
 * Fetches a list of games from one of three endpoints and converts the content.data array into
 * GameEntity objects. The constructor fixes mode, getUrl maps it to the game list, the home list
 * or search, and parseResponse fills games. The three parsing branches are identical, so mode only
 * changes the URL. Parse failures are caught and printed.
 */
package app.api;

import com.google.gson.Gson;
import com.belvitec.zhizun.model.GameEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.ApiError;

public final class GameListRequest extends ApiError {

    /**
     * GameEntity items in array order. It is null if content or data is missing, since the lookup
     * throws before the list is assigned.
     */
    public ArrayList games;
    /**
     * Holds the last item parsed. For an empty data array it is the default GameEntity created
     * before the loop, and after three items it is the same object as games.get(2).
     */
    public GameEntity entity;

    /**
     * Selects the endpoint and how the response is parsed.
     */
    public final int mode;

    public GameListRequest(int mode) {
        this.mode = mode;
    }

    @Override public final void parseResponse(JSONObject json) {
        switch (mode) {
            case 0: {
                try {
                    JSONArray jsonData = json.optJSONObject("content").optJSONArray("data");
                    json.toString();
                    jsonData.toString();
                    games = new ArrayList();
                    entity = new GameEntity();
                    for (int i = 0; i < jsonData.length(); i++) {
                        // A non-object element throws ClassCastException, caught below, so games
                        // and entity keep what was parsed before it.
                        JSONObject jsonItem = (JSONObject) jsonData.get(i);
                        jsonItem.toString();
                        entity = new Gson().fromJson(jsonItem.toString(), GameEntity.class);
                        entity.toString();
                        games.add(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            case 1: {
                try {
                    JSONArray jsonData = json.optJSONObject("content").optJSONArray("data");
                    json.toString();
                    jsonData.toString();
                    games = new ArrayList();
                    entity = new GameEntity();
                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonItem = (JSONObject) jsonData.get(i);
                        jsonItem.toString();
                        entity = new Gson().fromJson(jsonItem.toString(), GameEntity.class);
                        entity.toString();
                        games.add(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
            default: {
                try {
                    JSONArray jsonData = json.optJSONObject("content").optJSONArray("data");
                    json.toString();
                    jsonData.toString();
                    games = new ArrayList();
                    entity = new GameEntity();
                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonItem = (JSONObject) jsonData.get(i);
                        jsonItem.toString();
                        entity = new Gson().fromJson(jsonItem.toString(), GameEntity.class);
                        entity.toString();
                        games.add(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;
        }
    }

    @Override public final String getUrl() {
        switch (mode) {
            case 0: return "https://backend.example/api/game/list";
            case 1: return "https://backend.example/api/home/list";
            // Every mode other than 0 and 1, including negatives, is treated as search.
            default: return "https://backend.example/api/game/search";
        }
    }
}
