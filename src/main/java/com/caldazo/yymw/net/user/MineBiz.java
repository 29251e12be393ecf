/*
 * Empty class with no members, so it holds no state or behaviour.
 */
package com.caldazo.yymw.net.user;

public class MineBiz {
}
