package com.caldazo.yymw.bean;

/**
 * Reply body whose fields no code reads.
 */
public class BookBean {
}
