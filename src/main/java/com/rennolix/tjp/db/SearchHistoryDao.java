/*
 * Defines storage for search keywords: add one, list all of them, list exact matches, or clear
 * everything.
 */
package com.rennolix.tjp.db;

import java.util.List;

/**
 * 搜索历史
 */
public interface SearchHistoryDao {

    /**
     * 全部搜索历史，最近的在前
     */
    List<String> querySearchHistoryList();

    /**
     * 与关键词完全相同的历史记录
     */
    List<String> querySearchHistoryByKeyWords(String keyWords);

    void insertSearchHistory(String keyWords);

    void deleteAll();
}
