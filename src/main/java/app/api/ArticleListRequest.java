/*
 * Parses article lists from a JSON response and picks the endpoint to call, both keyed by the int
 * fixed at construction. parseResponse walks content.data, maps each element to an ArticleEntity
 * with Gson and collects them in articles, leaving article as the last one parsed. getUrl returns
 * the common-path article endpoint for type 0 and the game-path article endpoint for any other
 * value.
 */
package app.api;

import com.google.gson.Gson;
import com.belvitec.zhizun.model.ArticleEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.ApiError;

public final class ArticleListRequest extends ApiError{
    /**
     * Selects the endpoint; both parse branches build the same result, so only the URL depends on
     * this value.
     */
    public final int type;
    public ArrayList<ArticleEntity> articles;
    public ArticleEntity article;

    public ArticleListRequest(int index) {
        type = index;
    }

    @Override
    public final void parseResponse(JSONObject response) {
        switch (type) {
            case 0: {
                try {
                    // If content or data is absent, the opt lookup returns null and the next
                    // dereference throws before articles is reset, so articles keeps its previous
                    // value (null on first use).
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    articles = new ArrayList<>();
                    article = new ArticleEntity();
                    for (int i = 0; i < data.length(); i++) {
                        // A non-object element fails this cast; the catch below keeps the entries
                        // added before it.
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        article =  new Gson().fromJson(subJsonObject.toString(), ArticleEntity.class);
                        articles.add(article);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            default:
                try {
                    JSONObject content = response.optJSONObject("content");
                    JSONArray data = content.optJSONArray("data");
                    response.toString();
                    data.toString();
                    articles = new ArrayList<>();
                    article = new ArticleEntity();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject subJsonObject = (JSONObject) data.get(i);
                        subJsonObject.toString();
                        article =  new Gson().fromJson(subJsonObject.toString(), ArticleEntity.class);
                        article.toString();
                        articles.add(article);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    @Override
    public final String getUrl() {
        switch (type) {
            case 0: {
                return "https://api.service.example/api/common/getArticle";
            }
            default:
                break;
        }
        return "https://api.service.example/api/game/article";
    }
}
