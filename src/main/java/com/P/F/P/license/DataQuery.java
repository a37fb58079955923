package com.P.F.P.license;

/** Query: the licence data string (type and date). */
public class DataQuery extends TypeC {
}
