/*
 * Replacement of the maker's SQS listener base (phoenix): a message is deleted from its queue once
 * onMessage answers true.
 */
package com.calnelor.phoenix.sqs;

import java.util.Map;

public abstract class BaseSQSListener {

    public abstract boolean onMessage(String messageId, Map headers, String messageBody);
}
