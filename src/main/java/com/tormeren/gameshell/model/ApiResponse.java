/*
 * Adds a payload of type T to the code and message of ResultModel.
 */
package com.tormeren.gameshell.model;

/** An app API answer with data. */
public class ApiResponse<T> extends ResultModel {
    public T data;
}
