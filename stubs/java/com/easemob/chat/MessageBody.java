/*
 * Stand-in: Easemob 2.x chat SDK's MessageBody (base of every message body).
 */
package com.easemob.chat;

public abstract class MessageBody {
}
