/*
 * Mutable bean for one video entry: ids, title, media and cover strings, counters, int-valued
 * flags, the posting member and an attached goods record. Most accessors only read or write one
 * field. The exceptions are setLikeNumByMemberLike, which adjusts the like counter from a like
 * flag, and setFollow, a second writer for is_follow. toString prints every field and nests the
 * member and goods through their own toString.
 */
package com.rennolix.tjp.yunzhong.model.video;

public class VideoModel {

    private int id;
    private int uniacid;
    private int uid;
    private int goods_id;
    private String title;
    private String video;
    private String cover;
    /**
     * The share count and the two money values are kept as strings, while the like and comment
     * counts are ints, so any arithmetic on the string fields needs parsing first.
     */
    private String share_num;
    private int like_num;
    private String order_price;
    private String amount_total;
    /**
     * The like, live and follow states are plain ints; nothing in this class interprets them, so
     * their accepted values are fixed by callers.
     */
    private int member_like;
    private int is_live;
    private MemberModel member;
    private int is_follow;
    private int comment_num;
    private int member_video_num;
    private VideoGoodsModel goods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUniacid() {
        return uniacid;
    }

    public void setUniacid(int uniacid) {
        this.uniacid = uniacid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    /**
     * Adds one when like is 0 and subtracts one for any other value. For example, a like_num of 10
     * becomes 11 for like 0 and 9 for like 1 or -1. It neither reads nor changes member_like, so
     * the caller must update that flag separately. No bound is applied, so a count of 0 with a
     * nonzero argument becomes -1.
     */
    public void setLikeNumByMemberLike(int like) {
        if (like == 0) {
            this.like_num += 1;
        } else {
            this.like_num -=1;
        }
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getAmount_total() {
        return amount_total;
    }

    public void setAmount_total(String amount_total) {
        this.amount_total = amount_total;
    }

    public int getMember_like() {
        return member_like;
    }

    public void setMember_like(int member_like) {
        this.member_like = member_like;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public MemberModel getMember() {
        return member;
    }

    public void setMember(MemberModel member) {
        this.member = member;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Writes the same field as setIs_follow, and the two behave identically.
     */
    public void setFollow(int isFollow) {
        this.is_follow = isFollow;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getMember_video_num() {
        return member_video_num;
    }

    public void setMember_video_num(int member_video_num) {
        this.member_video_num = member_video_num;
    }

    public VideoGoodsModel getGoods() {
        return goods;
    }

    public void setGoods(VideoGoodsModel goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        // Member and goods are printed last although they are declared earlier; a null in either
        // prints as null.
        return "VideoModel{" +
                "id=" + id +
                ", uniacid=" + uniacid +
                ", uid=" + uid +
                ", goods_id=" + goods_id +
                ", title='" + title + '\'' +
                ", video='" + video + '\'' +
                ", cover='" + cover + '\'' +
                ", share_num='" + share_num + '\'' +
                ", like_num=" + like_num +
                ", order_price='" + order_price + '\'' +
                ", amount_total='" + amount_total + '\'' +
                ", member_like=" + member_like +
                ", is_live=" + is_live +
                ", is_follow=" + is_follow +
                ", comment_num=" + comment_num +
                ", member_video_num=" + member_video_num +
                ", member=" + member +
                ", goods=" + goods +
                '}';
    }
}
