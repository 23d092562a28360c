/*
 * Describes one platform game entry that xUtils stores in the PlatformInfoEntity table, keyed by
 * id. Because autoGen is false, the database never assigns the id, so it has to be set before
 * saving. The same row holds the listing data (game and platform names and icons, package, size,
 * recharge offers) and the download state of that game: downTime, progress, totalSize,
 * downloadSize and isDownLoading. The speed and recommend fields carry no @Column annotation,
 * unlike every other field. toString only renders the fields for logging.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 文件：PlatformInfoEntity.java
 * 描述：平台信息
 *   
 *
 */
@Table(name = "PlatformInfoEntity")
public class PlatformInfoEntity implements Serializable {
	
	/**
	 * id
	 */
	@Column(name ="id",autoGen = false, isId = true)
	public  int id;
	
	/**
	 * 平台游戏名称
	 */
	@Column(name = "platformGameName")
    public String platformGameName;
	
	/**
	 * 平台id
	 */
	@Column(name = "platformId")
    public int platformId;
	
	/**
	 * 游戏id
	 */
	@Column(name = "gameId")
    public  int gameId;
	
	/**
	 * 安装地址
	 */
	@Column(name = "address")
    public String address;
	
	/**
	 * 平台游戏标识
	 */
	@Column(name = "slug")
	public String slug;
	
	/**
	 * 安装包大小
	 */
	@Column(name = "size")
	public String size;
	
	/**
	 * 包名
	 */
	@Column(name = "packageName")
	public String packageName;
	
	/**
	 * 安装数
	 */
	@Column(name = "downNum")
    public  int downNum;
	
	/**
	 * 游戏名称
	 */
	@Column(name = "gameName")
    public  String gameName;
	
	/**
	 * 游戏图标
	 */
	@Column(name = "gameIcon")
    public String gameIcon;
	
	/**
	 * 平台名称
	 */
	@Column(name = "platformName")
    public String platformName;
	
	/**
	 * 平台图标
	 */
	@Column(name = "platformIcon")
    public String platformIcon;
	
	/**
	 * 首次充值折扣
	 */
	@Column(name = "first")
    public String first;
	
	/**
	 * 连续充值赠送
	 */
	@Column(name = "continuous")
    public String continuous;
	
	/**
	 * 是否开启自动领取功能
	 */
	@Column(name = "autoPay")
    public int autoPay;
	
	/**
	 * 按钮状态
	 */
	@Column(name = "btnStatus")
	public int btnStatus;
	
	/**
	 * 下载时间
	 */
	@Column(name = "downTime") 
	public  long downTime;
	
	/**
	 * 下载大小
	 */
	@Column(name = "downloadSize") 
	public  String downloadSize;
	
	/**
	 * 下载进度
	 */
	@Column(name = "progress") 
	public  long progress;
	
	/**
	 * 总下载大小
	 */
	@Column(name = "totalSize") 
	public  long totalSize;
	
	/**
	 * 下载状态
	 */
	@Column(name = "isDownLoading") 
	public  long isDownLoading;
	
	/**
	 * h5地址
	 */
	@Column(name = "h5Url") 
	public  String h5Url;
	
	/**
	 * 下载速度
	 */
	public String speed;
	
	/**
	 * 提示
	 */
	@Column(name = "tips")
	public  int tips;

	/**
	 * 推荐语
	 */
	public String recommend;

	/**
	 * Builds a one-line dump of the fields in roughly declaration order, except that packageName
	 * comes near the end after speed, and recommend is left out. String fields are wrapped in
	 * single quotes and numbers are not, and a null String prints as 'null'. For example, an
	 * object with only id 7 set begins PlatformInfoEntity{id=7, platformGameName='null',
	 * platformId=0.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PlatformInfoEntity{");
		sb.append("id=").append(id);
		sb.append(", platformGameName='").append(platformGameName).append('\'');
		sb.append(", platformId=").append(platformId);
		sb.append(", gameId=").append(gameId);
		sb.append(", address='").append(address).append('\'');
		sb.append(", slug='").append(slug).append('\'');
		sb.append(", size='").append(size).append('\'');
		sb.append(", downNum=").append(downNum);
		sb.append(", gameName='").append(gameName).append('\'');
		sb.append(", gameIcon='").append(gameIcon).append('\'');
		sb.append(", platformName='").append(platformName).append('\'');
		sb.append(", platformIcon='").append(platformIcon).append('\'');
		sb.append(", first='").append(first).append('\'');
		sb.append(", continuous='").append(continuous).append('\'');
		sb.append(", autoPay=").append(autoPay);
		sb.append(", btnStatus=").append(btnStatus);
		sb.append(", downTime=").append(downTime);
		sb.append(", downloadSize='").append(downloadSize).append('\'');
		sb.append(", progress=").append(progress);
		sb.append(", totalSize=").append(totalSize);
		sb.append(", isDownLoading=").append(isDownLoading);
		sb.append(", h5Url='").append(h5Url).append('\'');
		sb.append(", speed='").append(speed).append('\'');
		sb.append(", packageName='").append(packageName).append('\'');
		sb.append(", tips=").append(tips);
		sb.append('}');
		return sb.toString();
	}
}
