<?xml version="1.0" encoding="UTF-8"?>
<Articles>
    <ArticlesItems>
        <Id>1</Id>
        <Nombre>Nuevo puente en el km 50</Nombre>
        <Resumen>Se abrió al tránsito el puente sobre el río.</Resumen>
        <Desc>El nuevo puente sobre el río se abrió al tránsito esta semana, con dos carriles por sentido.</Desc>
        <Img>http://www.appfeed.example/img/noticias/1.jpg</Img>
    </ArticlesItems>
    <ArticlesItems>
        <Id>2</Id>
        <Nombre>Campaña de seguridad vial</Nombre>
        <Resumen>Controles de velocidad en los peajes.</Resumen>
        <Desc>Durante el mes habrá controles de velocidad y charlas de seguridad vial en los tres peajes.</Desc>
        <Img>http://www.appfeed.example/img/noticias/2.jpg</Img>
    </ArticlesItems>
</Articles>
