/*
 * Stand-in for the payment SDK's callback type, handed to IPay.action; nothing calls its members.
 */
package com.zl.properties;

public interface ICall {
}
