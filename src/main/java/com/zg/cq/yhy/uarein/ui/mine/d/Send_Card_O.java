/*
 * Holds one entry for the send-card screen, carrying either the current user's User record or a
 * Card found by search.
 */
package com.zg.cq.yhy.uarein.ui.mine.d;

import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.utils.realm.net.entity.card_search.Card;

/**
 * 发名片界面的一张名片：自己的名片放用户信息，附近的人的名片放搜到的名片
 */
public class Send_Card_O {
	private User user;//自己
	private Card card;//搜到的名片
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public Card getCard() {
		return card;
	}
	public void setCard(Card card) {
		this.card = card;
	}
}
