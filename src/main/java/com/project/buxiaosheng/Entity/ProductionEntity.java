/*
 * An empty public class with no fields, methods or state.
 */
package com.project.buxiaosheng.Entity;

public class ProductionEntity {
}
