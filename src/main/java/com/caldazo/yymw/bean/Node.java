/*
 * Plain pair of a String nodeName and an int nodeStatus, with no logic.
 */
package com.caldazo.yymw.bean;

public class Node {
    public String nodeName;
    public int nodeStatus;
}
