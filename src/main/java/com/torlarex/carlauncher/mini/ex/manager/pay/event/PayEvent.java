package com.torlarex.carlauncher.mini.ex.manager.pay.event;

/**
 * Posted to make an open MemberOrderPayDialog check its order's pay state again. It carries
 * nothing.
 */
public class PayEvent {
}
