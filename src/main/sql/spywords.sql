-- The bundled database (res/raw/spywords): DatabaseHelper's schema at version 5 with a plain set of word pairs
-- (word = "civilian word:spy word", cate = category 0-8) and truth (type 0) / dare (type 1) questions at levels 0-2.
-- Made with: sqlite3 src/main/res/raw/spywords < src/main/sql/spywords.sql
PRAGMA user_version = 5;
create table  if not exists saved_player (pid integer primary key autoincrement, nick text, image text,credit integer, score1 integer, score2 integer, score3 integer, score4 integer, score5 integer, score6 integer, last text);
create table  if not exists words_sys (wid integer primary key autoincrement,sid integer unique on conflict ignore default 0,type  integer default 0,cate integer default 0, score integer default 0,used integer default 0,word text);
create table  if not exists words_priv (wid integer primary key autoincrement,used integer default 0,word text);
create table  if not exists ques_sys (qid integer primary key autoincrement,sid integer sid integer unique on conflict ignore  default 0,type integer default 0,level integer default 0,score integer default 0,pc integer default 0,used integer default 0,ques text);
create table  if not exists ques_priv (qid integer primary key autoincrement,type integer default 0,level integer default 0,used integer default 0,ques text);
create table  if not exists friends (fid integer primary key autoincrement, uid integer key, nick text,note text,avatar text,vip integer,level integer,love integer,UNIQUE(uid));
create table  if not exists messages (id integer primary key,mid integer key, uid integer key,oid integer default 0, msgtype integer,msg text,ctime text,hasread integer default 0,iscome integer,hasdeal integer default 0);
create table  if not exists message_collect (mcid integer primary key autoincrement, uid integer key,msg text,ctime text,newnum integer default 0,UNIQUE(uid));
create table  if not exists blacklist (uid integer primary key,nick text,image text);
insert into words_sys (sid, cate, word) values
 (1, 0, '牛奶:豆浆'), (2, 0, '饺子:包子'), (3, 0, '眉毛:胡子'),
 (4, 1, '电影:电视剧'), (5, 1, '歌手:演员'), (6, 1, '魔术:杂技'),
 (7, 2, '长江:黄河'), (8, 2, '月亮:太阳'), (9, 2, '沙漠:草原'),
 (10, 3, '油画:水彩'), (11, 3, '诗歌:散文'), (12, 3, '钢琴:吉他'),
 (13, 4, '坦克:装甲车'), (14, 4, '将军:元帅'), (15, 4, '长城:故宫'),
 (16, 5, '手机:电话'), (17, 5, '牙刷:牙膏'), (18, 5, '冰箱:空调'),
 (19, 6, '漫画:动画'), (20, 6, '象棋:围棋'), (21, 6, '玩具:积木'),
 (22, 7, '数学:物理'), (23, 7, '考试:作业'), (24, 7, '老师:校长'),
 (25, 8, '红酒:啤酒'), (26, 8, '婚礼:订婚'), (27, 8, '香水:花露水');
insert into ques_sys (sid, type, level, ques) values
 (1, 0, 0, '你最喜欢的食物是什么？'), (2, 0, 0, '你小时候的梦想是什么？'),
 (3, 0, 1, '你做过最尴尬的事是什么？'), (4, 0, 1, '你最近一次说谎是为了什么？'),
 (5, 0, 2, '你暗恋过在场的哪一位？'), (6, 0, 2, '你最不想让父母知道的秘密是什么？'),
 (7, 1, 0, '唱一首儿歌。'), (8, 1, 0, '模仿一种动物叫三声。'),
 (9, 1, 1, '用屁股写出自己的名字。'), (10, 1, 1, '对左边的人深情告白十秒。'),
 (11, 1, 2, '给通讯录第三个人打电话说我想你。'), (12, 1, 2, '做二十个俯卧撑。');
