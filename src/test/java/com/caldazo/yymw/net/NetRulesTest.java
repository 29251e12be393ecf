/*
 * Parses JSON replies with Gson into NetBean and feeds them to StringNetBeanUnpackFunction,
 * NetCallback and DefaultPresenter.PageCallback. The tests check that the status chooses between
 * data and ApiException, that missing data becomes an empty string, and that the page number picks
 * onFirstPage or onMorePage. Anonymous callbacks can only write to effectively final locals, so
 * they report into one-element arrays or a shared list that the assertions then read.
 */
package com.caldazo.yymw.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.common.exception.ApiException;
import com.caldazo.yymw.mvp.DefaultPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules every reply goes through: the status decides between data and ApiException, a reply
 * without data gets its fallback, and a paged reply is told apart as the first page or a later one.
 */
public class NetRulesTest {
    /**
     * One Gson serves every parse; the TypeToken passed to reply carries the full generic type, so
     * data is built as T rather than as a plain map.
     */
    private final Gson gson = new Gson();

    /**
     * The anonymous TypeToken subclass made at each call site captures the NetBean type argument,
     * and getType hands that full type to Gson.
     */
    private <T> NetBean<T> reply(String json, TypeToken<NetBean<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    @Test
    public void replyThatIsNotOkBecomesApiExceptionWithItsMessageAndStatus() throws Exception {
        // Status -2 comes with data present (an empty string), which shows that a non-OK status
        // fails even when there is data.
        NetBean<String> bean = reply("{\"status\":-2,\"info\":\"登录已失效\",\"data\":\"\"}",
                new TypeToken<NetBean<String>>() {});
        try {
            new StringNetBeanUnpackFunction().apply(bean);
            // Reaching this line means apply accepted a failed reply instead of throwing.
            fail("a reply with status -2 must not unpack");
        } catch (ApiException e) {
            assertEquals("登录已失效", e.getMessage());
            // errorCode carries the reply's status through unchanged, -2 here.
            assertEquals(-2, e.errorCode());
        }

        // One-element arrays let the anonymous callback store its message and code where the
        // assertions below can read them.
        final String[] error = new String[1];
        final int[] code = new int[1];
        new NetCallback<String>() {
            @Override
            protected void onSuccess(String data, String message, int status, int totalPage, boolean hasNext) {
                fail("a reply with status 0 is no success");
            }

            @Override
            protected void onError(String message, int c) {
                error[0] = message;
                code[0] = c;
            }
        }.onNext(reply("{\"status\":0,\"info\":\"密码错误\"}", new TypeToken<NetBean<String>>() {}));
        assertEquals("密码错误", error[0]);
        assertEquals(0, code[0]);
    }

    @Test
    public void okReplyUnpacksItsDataAndWithoutDataTakesTheFallback() throws Exception {
        assertEquals("ok-data", new StringNetBeanUnpackFunction().apply(
                reply("{\"status\":1,\"info\":\"\",\"data\":\"ok-data\"}", new TypeToken<NetBean<String>>() {})));
        // With no data key Gson leaves data null, and unpacking an OK reply then yields "" rather
        // than null.
        assertEquals("", new StringNetBeanUnpackFunction().apply(
                reply("{\"status\":1,\"info\":\"操作成功\"}", new TypeToken<NetBean<String>>() {})));
    }

    @Test
    public void pagedReplyTellsTheFirstPageFromMoreAndWhetherMoreFollow() {
        // The same one-item reply is used for every page; its item carries snPageCount 2, and both
        // callbacks report totalPage 2.
        String page = "{\"status\":1,\"info\":\"\",\"data\":[{\"id\":\"1\",\"title\":\"t\",\"snPageCount\":2}]}";
        TypeToken<NetBean<ArrayList<NewsListBean>>> type = new TypeToken<NetBean<ArrayList<NewsListBean>>>() {};
        final List<String> calls = new ArrayList<>();
        // PageCallback is an inner class, so each one is created through presenter.new and stays
        // tied to that presenter.
        DefaultPresenter<Object> presenter = new DefaultPresenter<>(new Object());
        // The page number given to the constructor decides the route: p=1 gives onFirstPage with
        // hasNext true (1 < 2), and p=2 gives onMorePage with hasNext false because 2 is the last
        // page.
        for (int p = 1; p <= 2; p++) {
            presenter.new PageCallback<ArrayList<NewsListBean>>(p) {
                @Override
                protected void onMorePage(ArrayList<NewsListBean> data, int totalPage, boolean hasNext) {
                    calls.add("more " + data.size() + " of " + totalPage + " next=" + hasNext);
                }

                @Override
                protected void onFirstPage(ArrayList<NewsListBean> data, int totalPage, boolean hasNext) {
                    calls.add("first " + data.size() + " of " + totalPage + " next=" + hasNext);
                }
            }.onNext(reply(page, type));
        }
        assertEquals("first 1 of 2 next=true", calls.get(0));
        assertEquals("more 1 of 2 next=false", calls.get(1));

        // After detach a callback from the same presenter gets a reply but adds nothing, so the
        // list stays at the two earlier entries.
        presenter.detach();
        presenter.new PageCallback<ArrayList<NewsListBean>>(1) {
            @Override
            protected void onMorePage(ArrayList<NewsListBean> data, int totalPage, boolean hasNext) {
                calls.add("late");
            }

            @Override
            protected void onFirstPage(ArrayList<NewsListBean> data, int totalPage, boolean hasNext) {
                calls.add("late");
            }
        }.onNext(reply(page, type));
        assertEquals("a detached presenter drops its results", 2, calls.size());
    }
}
